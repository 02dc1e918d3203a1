package app.base.fragment;

import app.annotation.Nullable;

import app.reflect.DeclarationContainer;

import app.util2.MutablePropertyReference;
import app.util2.ReflectionFactory;

/**
 * Property reference to the viewModel of a BaseViewModelFragment.
 */
public final class ViewModelProperty extends MutablePropertyReference {

	@Nullable
	@Override
	public Object get() {
		// The cast holds because the only constructor takes a BaseViewModelFragment.
		return ((BaseViewModelFragment) receiver).getViewModel();
	}

	public ViewModelProperty(BaseViewModelFragment receiver) {
		super(receiver);
	}

	@Override
	public DeclarationContainer getOwner() {
		return ReflectionFactory.getOrCreateKotlinClass(BaseViewModelFragment.class);
	}

	@Override
	public String getSignature() {
		// JVM descriptor of the getter: no parameters, returns BaseViewModel. It must match the
		// real getter.
		return "getViewModel()Lcom/norlebex/greenway/base/BaseViewModel;";
	}

	@Override
	public String getName() {
		return "viewModel";
	}
}
