// Stands in for AndroidX androidx.activity.result.ActivityResultCallback under the package the tree uses (e).
// Its implementors take the result as Object (an e.ActivityResult when registered with e.StartActivityForResult).
package e;

public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
