/*
 * Holds subscription packages in an in-memory map from package id to Package, with no database
 * behind it. Public methods check their input and hand off to private helpers that share one
 * read-write lock: writers take the write lock and the list builder takes the read lock. The
 * Bundle-based insert, update, delete and query each return false without doing anything.
 */
package co.drasalix.gallara.datastore;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import co.gallara.datamodel.model.transaction.student.Package;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SubscriptionDatastore extends BaseDatastore {

    private SparseArray<Package> mSubscriptionList;
    private ReadWriteLock mRWLockSubscription;

    private static volatile SubscriptionDatastore sInstance;

    /**
     * The constructor is public, so building an instance directly gives a separate, empty cache
     * apart from the one getInstance returns.
     */
    public SubscriptionDatastore() {
        mSubscriptionList = new SparseArray<>();
        mRWLockSubscription = new ReentrantReadWriteLock();
    }

    public static SubscriptionDatastore getInstance() {
        if (sInstance == null) {
            synchronized (SubscriptionDatastore.class) {
                if (sInstance == null) {
                    sInstance = new SubscriptionDatastore();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null list is ignored. Packages merge by id, so one whose id is already stored replaces the
     * old entry and the rest stay.
     */
    public void saveSubscriptions(List<Package> subscriptions){
        if (subscriptions!=null){
            saveSubscriptionsToCache(subscriptions);
        }
    }

    /**
     * Ids of 0 or below are ignored: -3 or 0 change nothing, while 4 removes the package stored
     * under 4 if there is one.
     */
    public void deleteSubscripton(int subscriptionID){
        if (subscriptionID>0){
            deleteSubscriptionFromCache(subscriptionID);
        }
    }

    public void clearSubscriptions(){
        deleteAllSubscriptionsFromCache();
    }

    public List<Package> getSubscriptions(){
        return getSubscriptionsFromCache();
    }

    private void saveSubscriptionsToCache(@NonNull List<Package> subscriptions){
        mRWLockSubscription.writeLock().lock();
        try {
            for (Package p: subscriptions){
                // Null entries are skipped, and when one list holds two packages with the same id,
                // the later one is kept.
                if (p!=null){
                    mSubscriptionList.put(p.getId(),p);
                }
            }
        }
        finally {
            mRWLockSubscription.writeLock().unlock();
        }
    }

    private void deleteSubscriptionFromCache(@IntRange(from =1) int subscriptionID){
        mRWLockSubscription.writeLock().lock();
        try {
            if (mSubscriptionList.get(subscriptionID)!=null){
                mSubscriptionList.remove(subscriptionID);
                // size() compacts the array here, under the write lock, so later reads never do.
                mSubscriptionList.size();
            }
        }finally {
            mRWLockSubscription.writeLock().unlock();
        }
    }

    private void deleteAllSubscriptionsFromCache(){
        mRWLockSubscription.writeLock().lock();
        try {
            if (mSubscriptionList.size()>0){
                mSubscriptionList.clear();
            }
        }finally {
            mRWLockSubscription.writeLock().unlock();
        }
    }

    /**
     * A fresh list is returned in ascending id order, since SparseArray keeps its keys sorted;
     * changing the list does not affect the cache.
     */
    private List<Package> getSubscriptionsFromCache(){
        List<Package> packages;
        mRWLockSubscription.readLock().lock();
        try {
            packages = new ArrayList<>();
            for (int i=0; i<mSubscriptionList.size();i++){
                Package p = mSubscriptionList.valueAt(i);
                packages.add(p);
            }
        }finally {
            mRWLockSubscription.readLock().unlock();
        }
        return packages;
    }

    /**
     * getClass reports a subclass's own name, because this class is not final.
     */
    @Override
    String getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean insert(Bundle request) {
        return false;
    }

    @Override
    public boolean update(Bundle request) {
        return false;
    }

    @Override
    public boolean delete(Bundle request) {
        return false;
    }

    @Override
    public boolean query(Bundle request) {
        return false;
    }
}
