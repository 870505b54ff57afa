// Stand-in for the B4A runtime's List: only its type is used.
package anywheresoftware.b4a.objects.collections;

public class List {
}
