// Stand-in for the B4A runtime's LayoutValues: the type the designer scripts take.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
