// Stand-in for the class that the data binding generator makes with Gradle.
package androidx.databinding;

/**
 * Declares no members; instances are only passed through to bindings.
 */
public interface DataBindingComponent {
}
