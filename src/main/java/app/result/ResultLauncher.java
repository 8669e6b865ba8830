/*
 * Base type for result launchers. launch forwards a Serializable input to the subclass's
 * launchInput, and unregister releases the registration.
 */
package app.result;

import android.annotation.SuppressLint;

import java.io.Serializable;

public abstract class ResultLauncher<I> {
    public abstract void launchInput(@SuppressLint("UnknownNullness") Object input);

    public void launch(@SuppressLint("UnknownNullness") final Serializable serializable) {
        this.launchInput(serializable);
    }

    public abstract void unregister();
}
