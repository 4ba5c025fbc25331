/*
 * Presenter for MainScreen that holds a Context and adds no behaviour of its own.
 */
package com.dralania.dralania.ui.main

import android.content.Context

import com.dralania.dralania.ui.Presenter

class MainPresenter(val context: Context) : Presenter<MainScreen>()
