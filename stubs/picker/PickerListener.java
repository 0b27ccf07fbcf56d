// Stands in for Material MaterialPickerOnPositiveButtonClickListener under the names the tree uses
// (picker.PickerListener, onPicked = onPositiveButtonClick).
package picker;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public interface PickerListener extends MaterialPickerOnPositiveButtonClickListener<Object> {
    void onPicked(Object selection);

    @Override
    default void onPositiveButtonClick(Object selection) {
        onPicked(selection);
    }
}
