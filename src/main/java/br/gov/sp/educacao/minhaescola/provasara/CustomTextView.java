package br.gov.sp.educacao.minhaescola.provasara;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that also holds an id (an option's code), so it can be read back from the view, as
 * CustomLayout does for its layout.
 */
public class CustomTextView extends AppCompatTextView {

    private int textId;

    public CustomTextView(Context context) {
        super(context);
    }

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }
}
