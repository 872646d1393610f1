package androidx.core.util;

/**
 * Reflective access to the suppressed-exception methods of {@link Throwable}.
 */
public final class SuppressedExceptions {
    // Calls Throwable.addSuppressed; failures are swallowed
    public static void addSuppressed(final Throwable throwable, final Throwable suppressed) {
        try {
            // The method is looked up by reflection on every call, so a lookup or invocation
            // failure lands in the catch and nothing is added.
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, suppressed);
        } catch (final Exception ignored) {
            // ignore
        }
    }

    // Calls Throwable.getSuppressed; returns an empty array if that fails
    public static Throwable[] getSuppressed(final Throwable throwable) {
        try {
            // Any lookup or invocation failure falls through to the empty array below.
            return (Throwable[]) Throwable.class.getDeclaredMethod("getSuppressed").invoke(throwable);
        } catch (final Exception ignored) {
            // ignore
        }
        return new Throwable[0];
    }
}
