package com.dralania.dralania.ui.history.details.healthdata
