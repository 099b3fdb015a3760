package com.base.subscribe.module.renewal.frag

import androidx.fragment.app.Fragment

/** The page listing the member's past openings (subscription records). */
class OpenRecordFrag : Fragment()
