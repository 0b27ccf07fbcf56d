// Stands in for Material MaterialDatePicker under the obfuscated name the tree uses (g5.s_2). The real picker
// is final, so this holds one and hands the obfuscated members on to it.
package g5;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.LinkedHashSet;

public class s_2<S> {
    public final MaterialDatePicker<S> picker;
    /** The positive-button listeners: on OK the picker calls each with the selection. */
    public final LinkedHashSet<com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<? super S>> A0 =
            new LinkedHashSet<>();

    public s_2(MaterialDatePicker<S> picker) {
        this.picker = picker;
        picker.addOnPositiveButtonClickListener(selection -> {
            for (com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<? super S> listener : A0) {
                listener.onPositiveButtonClick(selection);
            }
        });
    }

    /** show(FragmentManager, String) */
    public final void j0(FragmentManager manager, String tag) {
        picker.show(manager, tag);
    }
}
