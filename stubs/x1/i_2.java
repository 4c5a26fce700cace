package x1;

import com.badlogic.gdx.pay.Transaction;

/** Stands for gdx-pay's Transaction (a final class): hands each call on to the real one. */
public final class i_2 {
    public final Transaction transaction;

    public i_2(Transaction transaction) { this.transaction = transaction; }

    /** getIdentifier */
    public String a() { return transaction.getIdentifier(); }
}
