package com.solrerio;

public class JavaNativeDispatcher implements ReportCall {
    public final ReportCall javaHandler;
    public final ReportCall nativeHandler;

    public JavaNativeDispatcher(ReportCall javaHandler, ReportCall nativeHandler) {
        this.javaHandler = javaHandler;
        this.nativeHandler = nativeHandler;
    }

    @Override
    public boolean invoke(ReportRequest request) {
        // Returns false for report types with neither handler, letting the caller try another
        // path.
        switch (request.report.getType()) {
            case JAVA:
                this.javaHandler.invoke(request);
                return true;
            case NATIVE:
                this.nativeHandler.invoke(request);
                return true;
            default:
                return false;
        }
    }
}
