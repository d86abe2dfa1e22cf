package android.databinding;

/**
 * The component handed to every binding and to DataBindingUtil. The data-binding compiler would
 * generate it with one getter per instance binding adapter; all adapters this app's bindings use
 * are static, so it declares nothing.
 */
public interface DataBindingComponent {
}
