// Stand-in for the reflection library's member wrapper (package-private in the served Guava):
// what MemberTypeToken extends.
package com.solrerio;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;

/**
 * Wraps a method or constructor and answers for it as a Member and an annotated element.
 */
public class BaseMemberToken extends AccessibleObject implements Member {
    public final AccessibleObject accessibleObject;
    public final Member member;

    /**
     * isAccessible and setAccessible act on this wrapper's own flag, not the member's; Guava's
     * Element forwards both to the wrapped object.
     */
    public <M extends AccessibleObject & Member> BaseMemberToken(M member) {
        Preconditions2.checkNotNull(member);
        this.accessibleObject = member;
        this.member = member;
    }

    @Override
    public Class<?> getDeclaringClass() {
        return member.getDeclaringClass();
    }

    @Override
    public final String getName() {
        return member.getName();
    }

    @Override
    public final int getModifiers() {
        return member.getModifiers();
    }

    @Override
    public final boolean isSynthetic() {
        return member.isSynthetic();
    }

    @Override
    public final <A extends Annotation> A getAnnotation(Class<A> annotationClass) {
        return accessibleObject.getAnnotation(annotationClass);
    }

    @Override
    public final Annotation[] getAnnotations() {
        return accessibleObject.getAnnotations();
    }

    @Override
    public final Annotation[] getDeclaredAnnotations() {
        return accessibleObject.getDeclaredAnnotations();
    }
}
