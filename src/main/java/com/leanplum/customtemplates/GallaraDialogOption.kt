package com.leanplum.customtemplates

/** The options (title, message, accept button) of a Leanplum centre-popup campaign. */
typealias GallaraDialogOption = com.leanplum.messagetemplates.CenterPopupOptions
