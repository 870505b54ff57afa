// Stand-in for the B4A runtime's EditText wrapper: a Label wrapper over an EditText.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends LabelWrapper {
}
