/*
 * Each dialog's view is a fresh vertical LinearLayout made in onCreateView, which subclasses fill
 * in build through field and button. fields() then reads back the texts of the leading EditTexts,
 * and the steps take their input from it.
 */
package com.telvovex.sdk.user.ui.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.gameclient.R;

import java.util.ArrayList;
import java.util.List;

/** Base of the user dialogs: a column of the fields and buttons that build() adds. */
public abstract class UserDialog extends DialogFragment {
    /**
     * Package-visible so LoginForm can reach it; null until onCreateView.
     */
    LinearLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        build();
        return root;
    }

    abstract void build();

    final TextView field(int hint) {
        TextView field = new EditText(getActivity());
        field.setHint(hint);
        // Only the user_password hint masks the input.
        if (hint == R.string.user_password) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        root.addView(field);
        return field;
    }

    final void button(int text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }

    /** The texts of the dialog's fields, in order. */
    public final String[] fields() {
        List<String> fields = new ArrayList<>();
        // Stops at the first child that is not an EditText, and getChildAt gives null past the
        // end, so fields must be added before buttons. For LoginDialog the children are two fields
        // then three buttons, giving a two-element array.
        for (int i = 0; root.getChildAt(i) instanceof EditText; i++) {
            fields.add(((EditText) root.getChildAt(i)).getText().toString());
        }
        return fields.toArray(new String[0]);
    }
}
