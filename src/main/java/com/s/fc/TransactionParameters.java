package com.s.fc;

import com.s.gv.ConfigBuilder;
import com.s.gv.SdkContext;

/**
 * Parameters of a transaction, made with a {@link TransactionParametersBuilder}.
 */
public interface TransactionParameters {

    /**
     * Returns an instance of {@link TransactionParametersBuilder} to make
     * {@link TransactionParameters} objects.
     *
     * @return An instance of {@link TransactionParametersBuilder}.
     * @throws RuntimeException if no builder configuration is available.
     * @see TransactionParametersBuilder
     */
    static TransactionParametersBuilder createBuilder() {
        try {
            SdkContext concreteInstance = SdkContext.INSTANCE;
            if (concreteInstance.terminalProfile != null) {
                return new ConfigBuilder(concreteInstance.terminalProfile);
            }
            Throwable failure;
            try {
                Object[] args = {"Failed to build TransactionParametersBuilder"};
                failure = (Throwable) RuntimeException.class.getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable reflectionFailure) {
                Throwable cause = reflectionFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionFailure;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
