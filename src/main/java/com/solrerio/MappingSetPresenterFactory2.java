package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a new MappingSetPresenter on every get(), using the repository from its provider.
 */
public final class MappingSetPresenterFactory2 implements Factory<MappingSetPresenter> {

	public final MembersInjector<MappingSetPresenter> membersInjector;
	public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

	public MappingSetPresenterFactory2 (MembersInjector<MappingSetPresenter> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider)
	{
		this.membersInjector = membersInjector;
		this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
	}

	public static Factory<MappingSetPresenter> create (MembersInjector<MappingSetPresenter> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider)
	{
		return new MappingSetPresenterFactory2(membersInjector, mappingSetRepositoryProvider);
	}

	@Override
	public MappingSetPresenter get ()
	{
		MappingSetPresenter mappingSetPresenter = new MappingSetPresenter(mappingSetRepositoryProvider.get());
		// Member injection runs after construction. Injected fields are therefore unset while the
		// MappingSetPresenter constructor runs.
		MembersInjectors.injectMembers(membersInjector, mappingSetPresenter);
		return mappingSetPresenter;
	}
}
