// Stand-in for the B4A JSON library's parser: only its type is used.
package anywheresoftware.b4a.objects.collections;

public class JSONParser {
}
