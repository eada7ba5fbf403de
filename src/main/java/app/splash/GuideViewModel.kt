/*
 * A ViewModel subclass that adds no state or behaviour.
 */
package app.splash

import androidx.lifecycle.ViewModel

class GuideViewModel : ViewModel()
