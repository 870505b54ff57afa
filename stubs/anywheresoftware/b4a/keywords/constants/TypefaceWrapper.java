// Stand-in for the B4A runtime's Typeface wrapper: only its type is used.
package anywheresoftware.b4a.keywords.constants;

public class TypefaceWrapper {
}
