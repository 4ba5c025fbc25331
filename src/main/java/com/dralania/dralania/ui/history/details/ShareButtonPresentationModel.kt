/*
 * Carries no data; an instance only marks a share button item in the list.
 */
package com.dralania.dralania.ui.history.details

import com.dralania.dralania.ui.common.adapter.Listable

class ShareButtonPresentationModel : Listable
