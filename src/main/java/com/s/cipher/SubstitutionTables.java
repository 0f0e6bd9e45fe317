package com.s.cipher;

/*
 * The substitution boxes of the hidden-string decoders (CipherTables, com.s.ei.CipherRound).
 * Their values are part of the hidden strings and are not held here: creating the tables refuses.
 */
public final class SubstitutionTables {

    public static final SubstitutionTables INSTANCE = new SubstitutionTables();

    public final int[][] boxes;

    private SubstitutionTables() {
        throw new UnsupportedOperationException("hidden-string tables are not available");
    }
}
