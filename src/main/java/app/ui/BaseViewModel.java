package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Created once per view model and never reassigned, so observers can hold it.
     */
    public final MutableLiveData state = new MutableLiveData<>();

    public BaseViewModel() {
        // A second holder is created here but not kept.
        new MutableLiveData<>();
    }
}
