package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.shared.base.BasePresenter

class AccountPresenter : BasePresenter<AccountView>()
