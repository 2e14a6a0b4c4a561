/*
 * Callback contract for a stream: its Subscription, each item, an error, or completion.
 */
package app.stream;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);

    void onError(Throwable throwable);

    void onNext(T item);

    void onComplete();
}
