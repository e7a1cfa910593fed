package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The base of the app's view models: an AndroidViewModel. */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
