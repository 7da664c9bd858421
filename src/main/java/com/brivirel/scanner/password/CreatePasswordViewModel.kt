package com.brivirel.scanner.password

import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class CreatePasswordViewModel(
    val path: Path
) : ScopedViewModel(), KoinComponent {
    private val passwordInputEvent = SingleEventLiveData<String>()
    val passwordInput: SingleEventLiveData<String> = passwordInputEvent
    private val confirmInputEvent = SingleEventLiveData<String>()
    val confirmInput: SingleEventLiveData<String> = confirmInputEvent

    protected val documentNavigator: DocumentNavigator = get { parametersOf() }
}
