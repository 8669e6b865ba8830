package app.ui2;

import androidx.lifecycle.O_2;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Created once per view model and never reassigned, so observers can hold it.
     */
    public final O_2 state = new O_2<>();

    public BaseViewModel() {
        // A second holder is created here but not kept.
        new O_2<>();
    }
}
