package androidx.core.util;

/**
 * Reflective access to the suppressed-exception methods of {@link Throwable}.
 */
public final class Predicate$$ExternalSyntheticBackport0 {
    // Calls Throwable.addSuppressed; failures are swallowed
    public static void m(final Throwable $this, final Throwable ex) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke($this, ex);
        } catch (final Exception ignored) {
            // ignore
        }
    }

    // Calls Throwable.getSuppressed; returns an empty array if that fails
    public static Throwable[] m(final Throwable $this) {
        try {
            return (Throwable[]) Throwable.class.getDeclaredMethod("getSuppressed").invoke($this);
        } catch (final Exception ignored) {
            // ignore
        }
        return new Throwable[0];
    }
}
