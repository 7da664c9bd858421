precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float brightness;
uniform float contrast;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 rgb = (color.rgb - 0.5) * contrast + 0.5 + brightness;
    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
