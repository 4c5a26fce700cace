#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

// Under water everything is drawn in a blue-green tint.
void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(color.rgb * vec3(0.55, 0.8, 1.0), color.a);
}
