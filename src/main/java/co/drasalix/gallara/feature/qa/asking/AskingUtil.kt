/*
 * Lets an activity get a ViewModel of the requested class from ViewModelProviders, scoped to that
 * activity and built by the factory that ViewModelFactory.getInstance returns for its application.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Application

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>) =
        ViewModelProviders.of(this, ViewModelFactory.getInstance(application) as ViewModelProvider.Factory)
                .get(viewModelClass)
