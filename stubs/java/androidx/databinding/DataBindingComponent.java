// Stand-in for the androidx data binding runtime (not served by the package registries): only the members this app calls.
package androidx.databinding;

public interface DataBindingComponent {
}
