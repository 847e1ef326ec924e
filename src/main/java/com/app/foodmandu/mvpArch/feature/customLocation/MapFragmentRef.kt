package com.app.foodmandu.mvpArch.feature.customLocation

import androidx.fragment.app.Fragment

/** The map screen a camera listener reports to; clearSelection drops the chosen city once the map moves away. */
class MapFragmentRef(@JvmField val fragment: Fragment, @JvmField val clearSelection: Boolean)
