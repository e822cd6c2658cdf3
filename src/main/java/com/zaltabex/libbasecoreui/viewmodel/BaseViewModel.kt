/*
 * Open androidx ViewModel with no added state or behaviour.
 */
package com.zaltabex.libbasecoreui.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
