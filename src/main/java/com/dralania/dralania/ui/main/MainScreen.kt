/*
 * Empty interface used as the screen type for MainPresenter.
 */
package com.dralania.dralania.ui.main

interface MainScreen
