// Stands in for Material MaterialPickerOnPositiveButtonClickListener under the package the tree uses (g5).
package g5;

public interface MaterialPickerOnPositiveButtonClickListener<S>
        extends com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<S> {
}
