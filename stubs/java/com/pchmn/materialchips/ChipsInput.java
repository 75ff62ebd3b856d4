// Stand-in for the MaterialChipsInput library (com.pchmn.materialchips): only the members this app calls.
// The real widget is a text field that turns entries into removable chips; this one shows each chip as a
// label (icon and text) ahead of the text field, removes a chip when its label is tapped (the real chip's
// delete button), and reports additions, removals and typing.
package com.pchmn.materialchips;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends LinearLayout {
    private final List<Chip> chips = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();
    private final EditText editText;

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : listeners) {
                    listener.onTextChanged(s);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The info argument is dropped here, while in the library the chip keeps it and hands it back
     * from getInfo.
     */
    public void addChip(Object id, Drawable icon, String label, String info) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        Chip chip = new Chip(id, label, view);
        view.setOnClickListener(v -> removeChip(chip));
        chips.add(chip);
        addView(view, getChildCount() - 1);
        for (ChipsListener listener : listeners) {
            listener.onChipAdded(chip, chips.size());
        }
    }

    public void removeChip(ChipInterface chip) {
        if (chips.remove(chip)) {
            removeView(((Chip) chip).view);
            for (ChipsListener listener : listeners) {
                listener.onChipRemoved(chip, chips.size());
            }
        }
    }

    public List<? extends ChipInterface> getSelectedChipList() {
        return chips;
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    private static class Chip implements ChipInterface {
        private final Object id;
        private final String label;
        private final TextView view;

        Chip(Object id, String label, TextView view) {
            this.id = id;
            this.label = label;
            this.view = view;
        }

        public Object getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }
}
