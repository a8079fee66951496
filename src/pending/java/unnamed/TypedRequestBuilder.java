/*
 * Subclasses RequestBuilder, whose constructor ties it to a Glide instance, and narrows return
 * types. Every override except l calls an inherited method and casts the result to
 * TypedRequestBuilder, so chained calls keep this type. Some overrides reroute: O, Q and R all go
 * through S, a goes through G_2, clone and d_4 through J_2, q through r, and h through v. The four
 * with-named helpers are shortcuts that pass fixed or given arguments to f, j, s and V.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public final class TypedRequestBuilder extends RequestBuilder {

    @Override
    public final y30 A(uy6 transformation) {
        // Passes true as C's second argument alongside the transformation.
        return (TypedRequestBuilder)C(transformation, true);
    }

    @Override
    public final y30 E() {
        return (TypedRequestBuilder)super.E();
    }

    @Override
    public final RequestBuilder F() {
        return (TypedRequestBuilder)super.F();
    }

    @Override
    public final RequestBuilder G_2(y30 options) {
        return (TypedRequestBuilder)super.G_2(options);
    }

    @Override
    public final RequestBuilder J_2() {
        return (TypedRequestBuilder)super.J_2();
    }

    @Override
    public final RequestBuilder N(Bitmap bitmap) {
        return (TypedRequestBuilder)super.N(bitmap);
    }

    @Override
    public final RequestBuilder O(File file) {
        // File, arbitrary-object and String models all go through S, unlike P and N, which use the
        // inherited overloads.
        return (TypedRequestBuilder)S(file);
    }

    @Override
    public final RequestBuilder P(Integer resourceId) {
        return (TypedRequestBuilder)super.P(resourceId);
    }

    @Override
    public final RequestBuilder Q(Object model) {
        return (TypedRequestBuilder)S(model);
    }

    @Override
    public final RequestBuilder R(String string) {
        return (TypedRequestBuilder)S(string);
    }

    @Override
    public final RequestBuilder V(float multiplier) {
        return (TypedRequestBuilder)super.V(multiplier);
    }

    /**
     * Applies the fixed dx1.e value through f.
     */
    public final TypedRequestBuilder withDefaults() {
        return (TypedRequestBuilder)super.f(dx1.e);
    }

    public final TypedRequestBuilder withSize(int value) {
        return (TypedRequestBuilder)super.j(value);
    }

    public final TypedRequestBuilder withPriority(int value) {
        return (TypedRequestBuilder)super.s(value);
    }

    /**
     * Passes the fixed multiplier 0.2 to V.
     */
    public final TypedRequestBuilder withDefaultThumbnail() {
        return (TypedRequestBuilder)super.V(0.2F);
    }

    @Override
    public final y30 a(y30 options) {
        // Takes the same path as G_2: the options go through the inherited G_2.
        return (TypedRequestBuilder)super.G_2(options);
    }

    @Override
    public final y30 c() {
        return (TypedRequestBuilder)super.c();
    }

    @Override
    public final Object clone() {
        // clone, d_4 and J_2 all return the result of the inherited J_2.
        return (TypedRequestBuilder)super.J_2();
    }

    @Override
    public final y30 d_4() {
        return (TypedRequestBuilder)super.J_2();
    }

    @Override
    public final y30 e(Class resourceClass) {
        return (TypedRequestBuilder)super.e(resourceClass);
    }

    @Override
    public final y30 f(dx1 strategy) {
        return (TypedRequestBuilder)super.f(strategy);
    }

    @Override
    public final y30 g() {
        return (TypedRequestBuilder)super.g();
    }

    @Override
    public final y30 h(TransformKey transformKey) {
        // Stores transformKey as the value of TransformKey.OPTION through v.
        return (TypedRequestBuilder)v(TransformKey.OPTION, transformKey);
    }

    @Override
    public final y30 i(int value) {
        return (TypedRequestBuilder)super.i(value);
    }

    @Override
    public final y30 j(int value) {
        return (TypedRequestBuilder)super.j(value);
    }

    @Override
    public final y30 l() {
        // Sets the inherited flag o directly and returns this without calling the inherited l.
        o = true;
        return this;
    }

    @Override
    public final y30 m() {
        return (TypedRequestBuilder)super.m();
    }

    @Override
    public final y30 n() {
        return (TypedRequestBuilder)super.n();
    }

    @Override
    public final y30 o() {
        return (TypedRequestBuilder)super.o();
    }

    @Override
    public final y30 q(int size) {
        // A single size gives equal width and height; for example, 100 becomes r(100, 100).
        return (TypedRequestBuilder)r(size, size);
    }

    @Override
    public final y30 r(int width, int height) {
        return (TypedRequestBuilder)super.r(width, height);
    }

    @Override
    public final y30 s(int value) {
        return (TypedRequestBuilder)super.s(value);
    }

    @Override
    public final y30 t(nb5 setting) {
        return (TypedRequestBuilder)super.t(setting);
    }

    @Override
    public final y30 v(OptionKeyType option, Object value) {
        return (TypedRequestBuilder)super.v(option, value);
    }

    @Override
    public final y30 w(ResourceKey2 key) {
        return (TypedRequestBuilder)super.w(key);
    }

    @Override
    public final y30 x(float value) {
        return (TypedRequestBuilder)super.x(value);
    }

    @Override
    public final y30 y() {
        return (TypedRequestBuilder)super.y();
    }

    /**
     * All four arguments go unchanged to the RequestBuilder constructor.
     */
    public TypedRequestBuilder(com.bumptech.glide.a glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }
}
