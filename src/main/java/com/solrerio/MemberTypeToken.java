package com.solrerio;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

/**
 * Wraps a constructor or method with typed access to its declaring class; T is the owner type and
 * R the result type.
 */
public abstract class MemberTypeToken<T, R> extends BaseMemberToken implements GenericDeclaration {

    public <M extends AccessibleObject & Member> MemberTypeToken(M member) {
        super(member);
    }

    @Override
    public final Class<? super T> getDeclaringClass() {
        // Unchecked cast; correct only if T matches the class that really declares the member.
        return (Class<? super T>) super.getDeclaringClass();
    }

    public static class MethodToken<T> extends MemberTypeToken<T, Object> {
        public final Method method;

        public MethodToken(Method method) {
            super(method);
            this.method = method;
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            return this.method.getTypeParameters();
        }
    }

    public static class ConstructorToken<T> extends MemberTypeToken<T, T> {
        public final Constructor<?> constructor;

        public ConstructorToken(Constructor<?> constructor) {
            super(constructor);
            this.constructor = constructor;
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            // A constructor's generic scope covers both the class's type variables and its own,
            // class ones first.
            TypeVariable<?>[] declaringClassTypeParameters = getDeclaringClass().getTypeParameters();
            TypeVariable<?>[] constructorTypeParameters = this.constructor.getTypeParameters();
            TypeVariable<?>[] all = new TypeVariable[(declaringClassTypeParameters.length + constructorTypeParameters.length)];
            System.arraycopy(declaringClassTypeParameters, 0, all, 0, declaringClassTypeParameters.length);
            System.arraycopy(constructorTypeParameters, 0, all, declaringClassTypeParameters.length, constructorTypeParameters.length);
            return all;
        }

        public Type[] getValueParameterTypes() {
            Type[] parameterTypes = this.constructor.getGenericParameterTypes();
            // Drops the implicit outer-instance parameter that inner-class constructors receive.
            if (parameterTypes.length <= 0 || !hasOuterInstance()) {
                return parameterTypes;
            }
            Class<?>[] rawParameterTypes = this.constructor.getParameterTypes();
            // Trims only when generic and raw counts agree and the first raw type is the enclosing
            // class; otherwise the generic list may already leave it out.
            if (parameterTypes.length != rawParameterTypes.length || rawParameterTypes[0] != getDeclaringClass().getEnclosingClass()) {
                return parameterTypes;
            }
            return Arrays.copyOfRange(parameterTypes, 1, parameterTypes.length);
        }

        /**
         * True for classes declared inside a constructor, inside an instance method, or as
         * non-static member classes; local classes in static methods have none.
         */
        public final boolean hasOuterInstance() {
            Class<?> memberClass = this.constructor.getDeclaringClass();
            if (memberClass.getEnclosingConstructor() != null) {
                return true;
            }
            Method enclosingMethod = memberClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                return !Modifier.isStatic(enclosingMethod.getModifiers());
            } else {
                return memberClass.getEnclosingClass() != null && !Modifier.isStatic(memberClass.getModifiers());
            }
        }
    }
}
