// Stand-in for the androidx data binding runtime (not served by the package registries): only the members this app calls.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(current)) {
            return;
        }
        if (TextUtils.equals(text, current)) {
            return;
        }
        view.setText(text);
    }
}
