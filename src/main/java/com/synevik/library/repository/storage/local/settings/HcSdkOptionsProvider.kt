/*
 * Keeps the last HCOptions in memory only, starting from the defaults.
 */
package com.synevik.library.repository.storage.local.settings

import com.synevik.library.core.options.HCOptions

/** The options the chat screens were last opened with. */
class HcSdkOptionsProvider {
    @Volatile
    var options: HCOptions = HCOptions()
}
