package com.solrerio;

public final class StringProviderFactory4 implements Factory<String> {
    public final AlarmMainModule module;
    
    public StringProviderFactory4(AlarmMainModule alarmMainModule) {
        this.module = alarmMainModule;
    }
    
    public static Factory<String> create(AlarmMainModule alarmMainModule) {
        return new StringProviderFactory4(alarmMainModule);
    }
    
    @Override
    public String get() {
        // A provider must never hand out null; the check rejects it here instead of passing it on
        // to injection sites.
        String value = this.module.provideString();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
