// Stand-in for Google's data binding runtime, which no registry here serves: only what this app calls.
package androidx.databinding;

/** The component that carries binding adapters; this app binds with static adapters only. */
public interface DataBindingComponent {
}
