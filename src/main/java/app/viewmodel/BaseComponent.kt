package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models; screens with no data of their own use it as is.
 */
open class BaseComponent : ViewModel()
