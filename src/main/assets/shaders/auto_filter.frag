precision mediump float;
varying vec2 textureCoordinate;
varying vec2 leftCoordinate;
varying vec2 rightCoordinate;
varying vec2 topCoordinate;
varying vec2 bottomCoordinate;
uniform sampler2D inputImageTexture;
uniform float brightness;
uniform float contrast;
uniform float sharpness;

vec3 adjusted() {
    vec3 center = texture2D(inputImageTexture, textureCoordinate).rgb;
    vec3 around = texture2D(inputImageTexture, leftCoordinate).rgb + texture2D(inputImageTexture, rightCoordinate).rgb
        + texture2D(inputImageTexture, topCoordinate).rgb + texture2D(inputImageTexture, bottomCoordinate).rgb;
    vec3 sharp = center * (1.0 + 4.0 * sharpness) - around * sharpness;
    return clamp((sharp - 0.5) * contrast + 0.5 + brightness, 0.0, 1.0);
}

void main() {
    // auto: stretch the contrast a little around the middle grey
    vec3 rgb = clamp((adjusted() - 0.5) * 1.2 + 0.5, 0.0, 1.0);
    gl_FragColor = vec4(rgb, 1.0);
}
