package com.app.settings

import com.s.dq.PaymentState
import com.s.dq.PaymentStateApi as State

/**Helper which delegates to a State and to Settings*/
class DelegatingState(
    settings: Settings = SettingsMap(),
    state: State = PaymentState()
) :
    State by state, Settings by settings
