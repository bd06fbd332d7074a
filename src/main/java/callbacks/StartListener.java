package callbacks;

/**
 * Told when a download starts or resumes; the update screen has nothing to do then.
 */
public interface StartListener {
}
