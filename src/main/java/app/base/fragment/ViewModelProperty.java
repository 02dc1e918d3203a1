/*
 * Kotlin property reference for viewModel on a BaseViewModelFragment, giving reflection its owner
 * class, name and JVM getter signature.
 */
package app.base.fragment;

import androidx.annotation.Nullable;

import kotlin.reflect.KDeclarationContainer;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;

/**
 * Property reference to the viewModel of a BaseViewModelFragment.
 */
public final class ViewModelProperty extends PropertyReference0 {

	@Nullable
	@Override
	public Object get() {
		// Reads through the bound receiver; a receiver of any other type throws
		// ClassCastException.
		return ((BaseViewModelFragment) receiver).getViewModel();
	}

	public ViewModelProperty(BaseViewModelFragment receiver) {
		super(receiver);
	}

	@Override
	public KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(BaseViewModelFragment.class);
	}

	@Override
	public String getSignature() {
		return "getViewModel()Lcom/norlebex/greenway/base/BaseViewModel;";
	}

	@Override
	public String getName() {
		return "viewModel";
	}
}
